/*
 * An activity whose creation only runs ButterKnife binding against its window; it sets no layout
 * before binding.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public class LoginActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
 }
