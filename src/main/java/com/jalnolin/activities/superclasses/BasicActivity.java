package com.jalnolin.activities.superclasses;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the file explorer's screens. */
public class BasicActivity extends AppCompatActivity {
}
