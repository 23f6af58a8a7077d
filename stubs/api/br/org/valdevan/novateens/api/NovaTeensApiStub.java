// Stand-in for the NovaTeens REST API, which can't be had here: an HTTP server on this machine,
// at the port of the app's url_api setting, answering every path the app's services call from an
// in-memory state seeded from novateens-api.json beside this file.
package br.org.valdevan.novateens.api;

import br.org.valdevan.novateens.service.module.ServiceModule;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NovaTeensApiStub {

    private static final int MULTIPLICATIVO = 2;

    private final JsonObject estado;
    private final Map<String, Integer> tokens = new HashMap<>();
    private HttpServer server;

    private NovaTeensApiStub(JsonObject estado) {
        this.estado = estado;
    }

    /** Starts a stand-in with a fresh copy of the seed, on the port of the app's url_api. */
    public static NovaTeensApiStub iniciar() throws IOException {
        JsonObject estado;
        try (Reader seed = new InputStreamReader(NovaTeensApiStub.class.getResourceAsStream("/novateens-api.json"), StandardCharsets.UTF_8)) {
            estado = JsonParser.parseReader(seed).getAsJsonObject();
        }
        NovaTeensApiStub stub = new NovaTeensApiStub(estado);
        stub.retomar();
        return stub;
    }

    /** Listens again after parar, with the state and the tokens it had. */
    public void retomar() throws IOException {
        URI url = URI.create(ServiceModule.getUrlApi());
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", this::atender);
        server.start();
    }

    public void parar() {
        server.stop(0);
    }

    /** A table of the stand-in's state (lideres, grupos, teens, itens, controles), as it is now. */
    public synchronized JsonArray tabela(String nome) {
        return estado.getAsJsonArray(nome);
    }

    private synchronized void atender(HttpExchange troca) throws IOException {
        Resposta resposta;
        try {
            resposta = rotear(troca);
        } catch (RuntimeException e) {
            resposta = new Resposta(500, mensagem(String.valueOf(e)));
        }
        byte[] corpo = resposta.corpo == null ? new byte[0] : resposta.corpo.toString().getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        troca.sendResponseHeaders(resposta.status, corpo.length == 0 ? -1 : corpo.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(corpo);
        }
    }

    private Resposta rotear(HttpExchange troca) throws IOException {
        String metodo = troca.getRequestMethod();
        String caminho = troca.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> query = query(troca.getRequestURI().getRawQuery());
        if (metodo.equals("POST") && caminho.equals("login")) {
            return login(corpo(troca).getAsJsonObject());
        }
        Integer lider = tokens.get(String.valueOf(troca.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", ""));
        if (lider == null) {
            return new Resposta(401, mensagem("Token inválido."));
        }
        if (rota(caminho, "nova_teens/grupos_amizade").matches() && metodo.equals("GET")) {
            return lista(grupos(lider), query);
        }
        Matcher m;
        if ((m = rota(caminho, "nova_teens/grupos_amizade/(\\d+)/nova_teens")).matches()) {
            JsonObject grupo = buscar("grupos", "id", Long.parseLong(m.group(1)));
            if (grupo == null) {
                return new Resposta(404, mensagem("Grupo não encontrado."));
            }
            if (metodo.equals("GET")) {
                return lista(membros(grupo), query);
            }
            JsonObject teen = corpo(troca).getAsJsonObject();
            teen.addProperty("id_nova_teens", proximoIdTeen());
            teen.add("id_igreja", grupo.get("id_igreja"));
            return salvarTeen(teen, grupo, "Adolescente cadastrado com sucesso.");
        }
        if ((m = rota(caminho, "nova_teens/grupos_amizade/(\\d+)/nova_teens/(\\d+)")).matches()) {
            JsonObject grupo = buscar("grupos", "id", Long.parseLong(m.group(1)));
            JsonObject teen = buscar("teens", "id_nova_teens", Long.parseLong(m.group(2)));
            if (grupo == null || teen == null) {
                return new Resposta(404, mensagem("Registro não encontrado."));
            }
            if (metodo.equals("DELETE")) {
                teen.add("id_grupo_amizade", JsonNull.INSTANCE);
                return new Resposta(200, mensagem("Adolescente removido do grupo de amizade."));
            }
            JsonObject alterado = teen.deepCopy();
            for (Map.Entry<String, JsonElement> campo : corpo(troca).getAsJsonObject().entrySet()) {
                alterado.add(campo.getKey(), campo.getValue());
            }
            alterado.add("id_nova_teens", teen.get("id_nova_teens"));
            alterado.add("id_igreja", teen.get("id_igreja"));
            return salvarTeen(alterado, grupo, "Adolescente atualizado com sucesso.");
        }
        if ((m = rota(caminho, "nova_teens/igreja/(\\d+)/nova_teens")).matches()) {
            long igreja = Long.parseLong(m.group(1));
            JsonArray teens = new JsonArray();
            for (JsonElement teen : estado.getAsJsonArray("teens")) {
                if (teen.getAsJsonObject().get("id_igreja").getAsLong() == igreja) {
                    teens.add(teen);
                }
            }
            return lista(teens, query);
        }
        if ((m = rota(caminho, "nova_teens/nova_teens/(\\d+)")).matches()) {
            JsonObject teen = buscar("teens", "id_nova_teens", Long.parseLong(m.group(1)));
            if (teen == null) {
                return new Resposta(404, mensagem("Adolescente não encontrado."));
            }
            JsonObject dados = semFoto(teen);
            if (!teen.get("id_grupo_amizade").isJsonNull()) {
                JsonObject grupo = buscar("grupos", "id", teen.get("id_grupo_amizade").getAsLong());
                dados.add("tx_nome_lider", buscar("lideres", "id", grupo.get("id_lider").getAsLong()).get("nome"));
            }
            JsonObject resposta = new JsonObject();
            resposta.add("data", dados);
            return new Resposta(200, resposta);
        }
        if ((m = rota(caminho, "nova_teens/grupos_amizade/(\\d+)/controle_ga(?:/mes/(\\d+))?")).matches()) {
            long grupo = Long.parseLong(m.group(1));
            JsonObject controle = controle(grupo, m.group(2) == null ? null : Integer.valueOf(m.group(2)));
            if (metodo.equals("POST")) {
                return controle == null ? new Resposta(404, mensagem("Nenhum controle aberto.")) : salvarControle(controle, corpo(troca).getAsJsonArray());
            }
            JsonObject resposta = new JsonObject();
            resposta.add("data", controle == null ? new JsonArray() : exibirControle(grupo, controle));
            return new Resposta(200, resposta);
        }
        return new Resposta(404, mensagem("Caminho desconhecido: " + caminho));
    }

    private Resposta login(JsonObject credenciais) {
        for (JsonElement elemento : estado.getAsJsonArray("lideres")) {
            JsonObject lider = elemento.getAsJsonObject();
            if (lider.get("usuario").equals(credenciais.get("usuario")) && lider.get("senha").equals(credenciais.get("senha"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, lider.get("id").getAsInt());
                JsonObject resposta = new JsonObject();
                resposta.addProperty("access_token", token);
                resposta.addProperty("token_type", "Bearer");
                return new Resposta(200, resposta);
            }
        }
        return new Resposta(401, null);
    }

    private JsonArray grupos(int idLider) {
        JsonArray grupos = new JsonArray();
        JsonObject lider = buscar("lideres", "id", idLider);
        for (JsonElement elemento : estado.getAsJsonArray("grupos")) {
            JsonObject grupo = elemento.getAsJsonObject();
            if (grupo.get("id_lider").getAsInt() == idLider) {
                JsonObject dados = new JsonObject();
                dados.add("id", grupo.get("id"));
                dados.add("id_igreja", grupo.get("id_igreja"));
                dados.add("nb_sessao_senib", grupo.get("nb_sessao_senib"));
                dados.add("id_membro_lider", lider.get("id"));
                dados.add("tx_membro_lider", lider.get("nome"));
                dados.add("tx_foto_lider_url", lider.get("foto_url"));
                grupos.add(dados);
            }
        }
        return grupos;
    }

    private JsonArray membros(JsonObject grupo) {
        JsonArray membros = new JsonArray();
        for (JsonElement teen : estado.getAsJsonArray("teens")) {
            if (teen.getAsJsonObject().get("id_grupo_amizade").equals(grupo.get("id"))) {
                membros.add(semFoto(teen.getAsJsonObject()));
            }
        }
        return membros;
    }

    /** A name is unique in its church, as the database's unique key keeps it. */
    private Resposta salvarTeen(JsonObject teen, JsonObject grupo, String sucesso) {
        String nome = teen.has("tx_nome") ? teen.get("tx_nome").getAsString().trim() : "";
        for (JsonElement elemento : estado.getAsJsonArray("teens")) {
            JsonObject outro = elemento.getAsJsonObject();
            if (outro.get("id_igreja").equals(teen.get("id_igreja")) && !outro.get("id_nova_teens").equals(teen.get("id_nova_teens"))
                    && outro.get("tx_nome").getAsString().trim().equalsIgnoreCase(nome)) {
                return new Resposta(409, mensagem("SQLSTATE[23000]: Integrity constraint violation: Duplicate entry '" + nome + "' for key 'tx_nome'"));
            }
        }
        teen.add("id_grupo_amizade", grupo.get("id"));
        teen.addProperty("nb_sessao_senib", grupo.get("nb_sessao_senib").getAsString());
        if (teen.has("tx_foto") && !teen.get("tx_foto").isJsonNull()) {
            teen.addProperty("tx_foto_url", "data:image/jpeg;base64," + teen.remove("tx_foto").getAsString());
        }
        JsonArray teens = estado.getAsJsonArray("teens");
        for (int i = 0; i < teens.size(); i++) {
            if (teens.get(i).getAsJsonObject().get("id_nova_teens").equals(teen.get("id_nova_teens"))) {
                teens.set(i, teen);
                return new Resposta(200, mensagem(sucesso));
            }
        }
        teens.add(teen);
        return new Resposta(200, mensagem(sucesso));
    }

    private long proximoIdTeen() {
        long maior = 0;
        for (JsonElement teen : estado.getAsJsonArray("teens")) {
            maior = Math.max(maior, teen.getAsJsonObject().get("id_nova_teens").getAsLong());
        }
        return maior + 1;
    }

    /** The group's open control, or with a month the control of that month. */
    private JsonObject controle(long grupo, Integer mes) {
        Calendar hoje = Calendar.getInstance();
        for (JsonElement elemento : estado.getAsJsonArray("controles")) {
            JsonObject controle = elemento.getAsJsonObject();
            int mesDoControle = Math.floorMod(hoje.get(Calendar.MONTH) - controle.get("meses_atras").getAsInt(), 12) + 1;
            if (controle.get("id_grupo").getAsLong() == grupo
                    && (mes == null ? controle.has("aberto") && controle.get("aberto").getAsBoolean() : mes == mesDoControle)) {
                return controle;
            }
        }
        return null;
    }

    /**
     * The control's days, each with the group's teens and their items, then the "Total" day with
     * each teen's total for the month and the total accumulated up to it.
     */
    private JsonArray exibirControle(long grupo, JsonObject controle) {
        List<JsonObject> teens = new ArrayList<>();
        for (JsonElement elemento : estado.getAsJsonArray("teens")) {
            JsonObject teen = elemento.getAsJsonObject();
            boolean temValores = false;
            for (JsonElement dia : controle.getAsJsonArray("dias")) {
                temValores |= dia.getAsJsonObject().getAsJsonObject("valores").has(teen.get("id_nova_teens").getAsString());
            }
            if (temValores || (!teen.get("id_grupo_amizade").isJsonNull() && teen.get("id_grupo_amizade").getAsLong() == grupo)) {
                teens.add(teen);
            }
        }
        teens.sort(Comparator.comparing(teen -> teen.get("tx_nome").getAsString()));

        JsonArray dias = new JsonArray();
        JsonArray totais = new JsonArray();
        for (JsonObject teen : teens) {
            totais.add(teenDoControle(teen));
        }
        for (JsonElement elemento : controle.getAsJsonArray("dias")) {
            JsonObject dia = elemento.getAsJsonObject();
            JsonObject exibido = new JsonObject();
            exibido.add("id_culto", dia.get("id_culto"));
            exibido.add("referencia", dia.get("referencia"));
            JsonArray teensDoDia = new JsonArray();
            for (JsonObject teen : teens) {
                JsonObject teenDoDia = teenDoControle(teen);
                JsonArray itens = new JsonArray();
                for (JsonElement idItem : dia.getAsJsonArray("itens")) {
                    JsonObject item = buscar("itens", "id", idItem.getAsLong()).deepCopy();
                    item.addProperty("nb_valor_atual", valor(dia, teen, item));
                    itens.add(item);
                }
                teenDoDia.add("itens", itens);
                teensDoDia.add(teenDoDia);
            }
            exibido.add("teens", teensDoDia);
            dias.add(exibido);
        }
        for (JsonElement elemento : totais) {
            JsonObject total = elemento.getAsJsonObject();
            int anterior = 0;
            for (JsonElement outro : estado.getAsJsonArray("controles")) {
                JsonObject outroControle = outro.getAsJsonObject();
                if (outroControle.get("id_grupo").getAsLong() == grupo
                        && outroControle.get("meses_atras").getAsInt() > controle.get("meses_atras").getAsInt()) {
                    anterior += pontos(outroControle, total.get("id").getAsString());
                }
            }
            int doMes = pontos(controle, total.get("id").getAsString());
            total.addProperty("total", doMes);
            total.addProperty("total_geral", anterior + doMes);
        }
        JsonObject total = new JsonObject();
        total.addProperty("id_culto", 0);
        total.addProperty("referencia", "Total");
        total.add("teens", totais);
        dias.add(total);
        return dias;
    }

    private JsonObject teenDoControle(JsonObject teen) {
        JsonObject teenDoControle = new JsonObject();
        teenDoControle.add("id", teen.get("id_nova_teens"));
        teenDoControle.add("nome", teen.get("tx_nome"));
        teenDoControle.add("foto_url", teen.get("tx_foto_url"));
        return teenDoControle;
    }

    private int valor(JsonObject dia, JsonObject teen, JsonObject item) {
        JsonObject valores = dia.getAsJsonObject("valores").getAsJsonObject(teen.get("id_nova_teens").getAsString());
        String idItem = item.get("id").getAsString();
        return valores != null && valores.has(idItem) ? valores.get(idItem).getAsInt() : 0;
    }

    /** A number item counts its value times its maximum, a check item its value. */
    private int pontos(JsonObject controle, String idTeen) {
        int pontos = 0;
        for (JsonElement dia : controle.getAsJsonArray("dias")) {
            JsonObject valores = dia.getAsJsonObject().getAsJsonObject("valores").getAsJsonObject(idTeen);
            if (valores == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> valor : valores.entrySet()) {
                JsonObject item = buscar("itens", "id", Long.parseLong(valor.getKey()));
                int peso = item.get("nb_tipo").getAsInt() == MULTIPLICATIVO ? item.get("nb_valor_maximo").getAsInt() : 1;
                pontos += valor.getValue().getAsInt() * peso;
            }
        }
        return pontos;
    }

    /** Stores the values of the editable items of the control's days; the rest is left as it was. */
    private Resposta salvarControle(JsonObject controle, JsonArray enviado) {
        for (JsonElement elemento : enviado) {
            JsonObject diaEnviado = elemento.getAsJsonObject();
            for (JsonElement diaGuardado : controle.getAsJsonArray("dias")) {
                JsonObject dia = diaGuardado.getAsJsonObject();
                if (!dia.get("id_culto").equals(diaEnviado.get("id_culto")) || !diaEnviado.has("teens")) {
                    continue;
                }
                for (JsonElement teen : diaEnviado.getAsJsonArray("teens")) {
                    if (!teen.getAsJsonObject().has("itens")) {
                        continue;
                    }
                    String idTeen = teen.getAsJsonObject().get("id").getAsString();
                    for (JsonElement item : teen.getAsJsonObject().getAsJsonArray("itens")) {
                        JsonObject guardado = buscar("itens", "id", item.getAsJsonObject().get("id").getAsLong());
                        if (guardado == null || guardado.get("nb_editavel").getAsInt() != 1
                                || !dia.getAsJsonArray("itens").contains(guardado.get("id"))) {
                            continue;
                        }
                        JsonObject valores = dia.getAsJsonObject("valores");
                        if (!valores.has(idTeen)) {
                            valores.add(idTeen, new JsonObject());
                        }
                        valores.getAsJsonObject(idTeen).add(guardado.get("id").getAsString(), item.getAsJsonObject().get("nb_valor_atual"));
                    }
                }
            }
        }
        return new Resposta(200, mensagem("Controle salvo com sucesso."));
    }

    /** A list answer: sorted by the sort field, cut to the fields asked for. */
    private Resposta lista(JsonArray registros, Map<String, String> query) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement registro : registros) {
            lista.add(registro.getAsJsonObject());
        }
        String ordem = query.get("sort");
        if (ordem != null) {
            lista.sort(Comparator.comparing(registro -> registro.get(ordem), Comparator.comparing(
                    (JsonElement valor) -> valor.getAsJsonPrimitive().isNumber() ? String.format("%020d", valor.getAsLong()) : valor.getAsString())));
        }
        JsonArray dados = new JsonArray();
        for (JsonObject registro : lista) {
            if (query.containsKey("fields")) {
                JsonObject parcial = new JsonObject();
                for (String campo : query.get("fields").split(",")) {
                    if (registro.has(campo)) {
                        parcial.add(campo, registro.get(campo));
                    }
                }
                registro = parcial;
            }
            dados.add(registro);
        }
        JsonObject resposta = new JsonObject();
        resposta.add("data", dados);
        return new Resposta(200, resposta);
    }

    private JsonObject buscar(String tabela, String chave, long id) {
        for (JsonElement elemento : estado.getAsJsonArray(tabela)) {
            if (elemento.getAsJsonObject().get(chave).getAsLong() == id) {
                return elemento.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject semFoto(JsonObject teen) {
        JsonObject copia = teen.deepCopy();
        copia.remove("tx_foto");
        return copia;
    }

    private static Matcher rota(String caminho, String padrao) {
        return Pattern.compile(padrao).matcher(caminho);
    }

    private static JsonElement corpo(HttpExchange troca) throws IOException {
        try (Reader corpo = new InputStreamReader(troca.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(corpo);
        }
    }

    private static Map<String, String> query(String query) {
        Map<String, String> parametros = new HashMap<>();
        if (query != null) {
            for (String parametro : query.split("&")) {
                String[] par = parametro.split("=", 2);
                parametros.put(par[0], par.length > 1 ? java.net.URLDecoder.decode(par[1], StandardCharsets.UTF_8) : "");
            }
        }
        return parametros;
    }

    private static JsonObject mensagem(String texto) {
        JsonObject mensagem = new JsonObject();
        mensagem.addProperty("message", texto);
        return mensagem;
    }

    private static final class Resposta {
        final int status;
        final JsonElement corpo;

        Resposta(int status, JsonElement corpo) {
            this.status = status;
            this.corpo = corpo;
        }
    }
}
