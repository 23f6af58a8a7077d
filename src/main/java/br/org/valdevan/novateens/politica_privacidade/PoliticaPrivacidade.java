/*
 * Inflates its layout and makes its toolbar the host's action bar, with a DrawerArrowDrawable icon
 * whose click opens the host's drawer. It then loads a fixed web page into a WebView.
 */
package br.org.valdevan.novateens.politica_privacidade;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.org.valdevan.novateens.R;
import br.org.valdevan.novateens.common.views.activity.AbstractNavigationActivity;

public class PoliticaPrivacidade extends Fragment {

    public PoliticaPrivacidade() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_politica_privacidade, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs once the fragment's view exists, so the toolbar lookup inside it can find the
        // toolbar.
        setupToolbar(view);

        // The WebView is looked up through the host activity, not this fragment's view. The id
        // must therefore already be in the activity's hierarchy at this point.
        WebView webView = getActivity().findViewById(R.id.wv_content);
        webView.loadUrl("http://privacy.example/apps/politica_privacidade/");
    }

    private void setupToolbar(View view) {

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        DrawerArrowDrawable drawable = new DrawerArrowDrawable(getContext());
        // The opaque white set by setColor below brings the alpha back to 255.
        drawable.setAlpha(1);
        // With spin off and the direction fixed to the left, the icon does not rotate.
        drawable.setSpinEnabled(false);
        drawable.setDirection(DrawerArrowDrawable.ARROW_DIRECTION_LEFT);
        drawable.setColor(Color.WHITE);
        toolbar.setNavigationIcon(drawable);
        toolbar.setTitle(R.string.title_activity_politica_privacidade);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Clicking the icon opens the drawer instead of going back, so the host must also be an
        // AbstractNavigationActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AbstractNavigationActivity)getActivity()).openDrawer();
            }
        });
    }
}
