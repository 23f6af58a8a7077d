/*
 * Template onCreate with a fixed order: setup runs before setContentView, so it cannot touch
 * views; initView runs after the layout exists; initAction runs last, once the views are found.
 */
package br.org.valdevan.novateens.common.views.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();

        setContentView(getIdLayout());
        initView();
        initAction();
    }

    protected abstract void setup();

    protected abstract int getIdLayout();

    protected abstract void initView();

    protected abstract void initAction();

}
