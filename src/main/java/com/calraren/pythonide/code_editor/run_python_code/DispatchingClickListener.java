/*
 * Routes a click to one of several screens by kind, casting target and data to the types that
 * branch expects, so a mismatched pairing throws ClassCastException only when the click happens.
 * Kind 0 forwards to RunPythonCodeActivity.onInputCancel. Kind 1 checks the title and then updates
 * or saves a project on CreateUpdateProjectDetailsActivity. Kind 2 passes the tapped
 * CustomOptionView to ProjectTypeActivity.selectOption. Any other kind assembles purchase
 * parameters from data and hands them to SubscriptionActivity's billingClient. The save and
 * purchase branches read and write fields of target directly rather than going through methods.
 */
package com.calraren.pythonide.code_editor.run_python_code;

import D3.g_2;

import U0.i;
import U0.j;
import U0.x_2;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;

import app.dialog.MessageDialogPresenter;

import com.calraren.pythonide.custom_views.CustomOptionView;
import com.calraren.pythonide.home_section.code_projects.CreateUpdateProjectDetailsActivity;
import com.calraren.pythonide.home_section.code_projects.ProjectTypeActivity;
import com.calraren.pythonide.subscriptions.SubscriptionActivity;
import com.google.android.gms.internal.play_billing.B_2;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import texts.Messages;

import java.util.ArrayList;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;          // 0=input-cancel, 1=save, 2=select, other=buy
    public final AppCompatActivity target;
    public final Object data;       // AlertDialog / String / CustomOptionView / j

    /**
     * The arguments come in the order target, data, kind, which differs from the field order.
     * Which type data must have depends on kind, as the field note lists.
     */
    public DispatchingClickListener(AppCompatActivity target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                RunPythonCodeActivity.onInputCancel(
                        (RunPythonCodeActivity) target, (AlertDialog) data, view);
                break;
            case 1:
                CreateUpdateProjectDetailsActivity savePage =
                        (CreateUpdateProjectDetailsActivity) target;
                // The typed inputs are copied into the activity's fields before any check, so a
                // rejected save still leaves projectTitle and projectDescription holding what was
                // typed. selectedLanguage is copied from language at the same moment.
                savePage.projectTitle = savePage.titleInput.getText().toString();
                savePage.projectDescription = savePage.descriptionInput.getText().toString();
                savePage.selectedLanguage = savePage.language;

                // An empty title only sets an inline error on the title field, and nothing is
                // written to the database.
                if (TextUtils.isEmpty(savePage.projectTitle)) {
                    savePage.titleInput.setError(
                            "Please enter the title of the project.");
                } else if (savePage.projectId != 0) {
                    savePage.projectDatabase.updateProject(savePage.projectId, 1,
                            savePage.projectTitle, savePage.projectDescription, "");
                    MessageDialogPresenter dialog =
                            new MessageDialogPresenter(savePage);
                    dialog.paused = true;
                    dialog.showMessage(
                            2,
                            "Project details has been updated successfully.");
                } else if (((String) data).equals("1")) {
                    savePage.saveProject(
                            savePage.projectTitle, savePage.projectDescription);
                } else {
                    // A new project is saved directly only while no project exists yet
                    SQLiteDatabase db =
                            savePage.projectDatabase.getReadableDatabase();
                    long count = DatabaseUtils.queryNumEntries(
                            db, "user_projects");
                    // The handle is closed as soon as the count is read, so it is not held open
                    // across saveProject or the upgrade prompt.
                    db.close();
                    if (count < 1) {
                        savePage.saveProject(
                                savePage.projectTitle, savePage.projectDescription);
                    } else {
                        savePage.lifecycleHelper.showUpgradePrompt(Messages.upgradeMessage);
                    }
                }
                break;
            // data must be the tapped CustomOptionView. It is passed on unchanged to
            // ProjectTypeActivity.selectOption.
            case 2:
                ((ProjectTypeActivity) target).selectOption(
                        (CustomOptionView) data);
                break;
            default:
                // Builds the purchase parameters for the chosen product and starts the billing flow
                int flags = SubscriptionActivity.DEFAULT_FLAGS;
                SubscriptionActivity subPage =
                        (SubscriptionActivity) target;
                Q0.e_2 builder = new Q0.e_2();
                j productDetails =
                        (j) data;
                // The details must be stored on builder.i before the null check further down,
                // because that check reads them back from there.
                builder.i = productDetails;
                // An offer token is taken from productDetails.a() when one is present. The
                // assignment to builder.p after the emptiness check then overwrites it in every
                // case.
                if (productDetails.a() != null) {
                    String offerToken = productDetails.a().a;
                    if (offerToken != null) {
                        builder.p = offerToken;
                    }
                }
                // The token that is actually used is field a of the first entry in
                // productDetails.h. If that value is null or empty, an IllegalArgumentException is
                // thrown before any params are built.
                String offerToken = ((i) productDetails.h.get(0)).a;
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                builder.p = offerToken;
                j details = (j) builder.i;
                if (details == null) {
                    throw new NullPointerException(
                            "ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (details.h != null && offerToken == null) {
                    throw new NullPointerException(
                            "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                U0.d_2 productParams =
                        new U0.d_2(builder);
                int ignored = g_2.p;
                D3.k_2 singleList = new D3.k_2(productParams);
                ArrayList productDetailsParamsList = new ArrayList<>(singleList);
                boolean empty = productDetailsParamsList.isEmpty();
                if (empty) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                productDetailsParamsList.forEach(new x_2());
                U0.e_2 billingFlow =
                        new U0.e_2(0);
                // This flag is true only when the first params entry returns a non-empty string
                // from optString("packageName").
                billingFlow.i_2 = !empty
                        && !((U0.d_2)
                        productDetailsParamsList.get(0)).a.b.optString("packageName").isEmpty();

                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean noExternalId = TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && !noExternalId) {
                    throw new IllegalArgumentException(
                            "Please provide Old SKU purchase information(token/id) "
                                    + "or original external transaction id, not both.");
                }
                billingFlow.p_3 = new n3.e_2();
                billingFlow.r = new ArrayList<>();
                billingFlow.q =
                        B_2.v(productDetailsParamsList);
                // Hands the assembled billingFlow to subPage.billingClient together with
                // subPage.activity. Any exception thrown earlier in this branch means this call is
                // never reached.
                subPage.billingClient.c(
                        subPage.activity, billingFlow);
                break;
        }
    }
}
