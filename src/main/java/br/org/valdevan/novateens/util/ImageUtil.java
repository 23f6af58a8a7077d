package br.org.valdevan.novateens.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * The picture as JPEG in Base64 text, the form the API takes in txFoto.
     */
    public static String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, saida);
        return Base64.encodeToString(saida.toByteArray(), Base64.NO_WRAP);
    }
}
