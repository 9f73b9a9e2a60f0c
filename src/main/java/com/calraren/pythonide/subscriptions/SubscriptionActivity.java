/*
 * Shows the subscription offer. onCreate wires the views, creates a billing client whose purchase
 * results come back to onPurchasesUpdated, and requests the product details, which arrive in
 * showProduct. showProduct posts the price and the buy action to the UI thread. A purchase result
 * either stores the subscription flag in preferences and closes the screen, or shows the status
 * panel.
 */
package com.calraren.pythonide.subscriptions;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.calraren.pythonide.R;
import com.calraren.pythonide.code_editor.run_python_code.DispatchingClickListener;

import java.util.List;

import U0.i;
import U0.j;
import app.tasks.DispatchRunnable;
import billing.BillingClient;
import toolbar.ToolbarHelper;
import utils.ProVersionGate;

/**
 * The subscription screen: the offer billing lists, with its price on the buy button, which starts
 * the billing flow.
 */
public class SubscriptionActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    public Activity activity;
    public BillingClient billingClient;
    public View errorPanel;
    public TextView statusView;
    public Button buyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 35) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        ProVersionGate gate = new ProVersionGate(this);
        gate.register();
        setContentView(R.layout.activity_subscription);
        new ToolbarHelper(this).setupActionBar(getSupportActionBar());
        activity = this;
        errorPanel = findViewById(R.id.subscription_offer_panel);
        statusView = findViewById(R.id.subscription_status);
        buyButton = findViewById(R.id.subscription_buy_button);
        findViewById(R.id.subscription_back).setOnClickListener(view -> finish());

        billingClient = new BillingClient(this::onPurchasesUpdated);
        billingClient.queryProductDetails(getString(R.string.subscription_product_id), this::showProduct);
        gate.release();
    }

    /** The monthly price, once billing gives it, goes on the buy button, which buys the product. */
    public void showProduct(List<j> products) {
        // Only the first entry of products is used; an empty list makes get(0) throw before
        // anything is shown.
        j productDetails = products.get(0);
        String price = ((i) productDetails.h.get(0)).formattedPrice;
        // When there is no price the button keeps its layout text, but it still gets its click
        // handler below.
        if (price != null) {
            runOnUiThread(new DispatchRunnable(11, this, price));
        }
        // runOnUiThread posts this when called from another thread and runs it at once on the UI
        // thread, so in either case the listener is set on the UI thread.
        runOnUiThread(() -> buyButton.setOnClickListener(new DispatchingClickListener(this, productDetails, 3)));
    }

    /** A bought subscription unlocks the app; anything else leaves the user as they were. */
    public void onPurchasesUpdated(int responseCode, List<String> purchases) {
        // Success needs code 0 and at least one purchase; a zero code with an empty purchase list
        // is treated as not completed and shows the panel.
        if (responseCode == 0 && !purchases.isEmpty()) {
            getSharedPreferences("MyUserPrefs", MODE_PRIVATE).edit().putString("subscribed_or_not", "1").apply();
            finish();
            return;
        }
        statusView.setText(R.string.subscription_not_completed);
        errorPanel.setVisibility(View.VISIBLE);
    }
}
