/*
 * Handles a click on one of two input dialogs, chosen by type. Type 0 forwards the submit to a
 * RunPythonCodeActivity target; any other value treats the target as a HomeFragment and saves the
 * entered user name. The target is held as an Object, so each caller must pass the class matching
 * its type, or the cast throws ClassCastException.
 */
package com.calraren.pythonide.code_editor.run_python_code;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.dialog.MessageDialogPresenter;
import app.home.HomeFragment;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final int type;

    public final Object target;

    public final EditText input;

    public DialogClickListener(Object target, EditText input, AlertDialog dialog, int type) {
        this.type = type;
        this.target = target;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RunPythonCodeActivity.onInputSubmit((RunPythonCodeActivity) this.target, this.input, this.dialog, view);
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                String name = this.input.getText().toString();
                // The name is not trimmed, so "  " counts as non-empty and is saved; only a truly
                // empty field keeps the dialog open and shows the message.
                if (!name.isEmpty()) {
                    // Writes to "MyUserPrefs", the same private preferences file that
                    // RunPythonCodeActivity reads its subscription flag from.
                    SharedPreferences.Editor edit = homeFragment.requireActivity().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE).edit();
                    edit.putString("username", name);
                    // commit writes synchronously on the UI thread, so the name is on disk before
                    // the dialog closes.
                    edit.commit();
                    // Updating both the field and the TextView makes the greeting change at once,
                    // without reloading the fragment.
                    homeFragment.username = name;
                    homeFragment.welcomeText.setText(name);
                    this.dialog.cancel();
                    return;
                }
                new MessageDialogPresenter(homeFragment.requireActivity()).showMessage(1, "Please enter the name.");
                return;
        }
    }
}
