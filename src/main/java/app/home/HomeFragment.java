/*
 * Builds the home screen and connects each card to one of two listeners by an action code.
 * HomeCardClickListener handles codes 0 to 6 and HomeNavClickListener handles 0 to 5. Subscription
 * and pro flags plus the username are read from the MyUserPrefs preferences as strings, and only
 * the exact value "1" counts as set. A HomeScrollListener hides or shows the add button as the
 * scroll view moves. The public fields are the state these listeners read back.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import utils.Navigator;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings({"SetTextI18n", "FieldCanBeLocal"})
public class HomeFragment extends Fragment {
    public CardView subscribeCard;
    public LinearLayout profileLayout;
    public TextView welcomeText;
    public ScrollView scrollView;
    // Read by HomeCardClickListener to prefill the profile dialog.
    public String username;
    public CustomCardView firstProCard;
    public CustomCardView secondProCard;
    // Created anew in each onCreateView. HomeCardClickListener uses it for most of its actions.
    public Navigator navigator;
    public FloatingActionButton addButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_fragment, container, false);
        navigator = new Navigator(requireActivity());

        // Missing keys default to "0" for both flags and "User" for the name.
        SharedPreferences preferences1 = requireActivity().getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        String isSubscribed = preferences1.getString("subscribed_or_not", "0");
        String isProApp = preferences1.getString("pro_version", "0");
        username = preferences1.getString("username", "User");

        subscribeCard = view.findViewById(R.id.subscribe_card);
        // Only the exact string "1" hides the card. Any other stored value leaves it visible.
        if (isSubscribed.equals("1")) {
            subscribeCard.setVisibility(View.GONE);
        }

        // The listener is attached even when the card is hidden.
        subscribeCard.setOnClickListener(new HomeCardClickListener(this, 0));

        welcomeText = view.findViewById(R.id.welcome_text);
        profileLayout = view.findViewById(R.id.profile_layout);
        welcomeText.setText(username);
        profileLayout.setOnClickListener(new HomeCardClickListener(this, 1));

        scrollView = view.findViewById(R.id.scroll_view);
        addButton = view.findViewById(R.id.add_tab);

        // HomeCardClickListener maps code 2 to HelpActivity.
        addButton.setOnClickListener(new HomeCardClickListener(this, 2));

        // A one-element array lets HomeScrollListener keep the last scroll position across
        // callbacks. It is rebuilt with each view, so it restarts at 0.
        final int[] scrollYHolder = {0};
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new HomeScrollListener(this, scrollYHolder));

        CustomCardView projectsCard = view.findViewById(R.id.projects_card);
        projectsCard.setOnClickListener(new HomeNavClickListener(this, 0));

        CustomCardView settingsCard = view.findViewById(R.id.settings_card);
        settingsCard.setOnClickListener(new HomeNavClickListener(this, 1));

        CustomCardView suggestionCard = view.findViewById(R.id.suggestion_card);
        // Codes 3 to 6 open the sample programs list, the libraries list, Settings and About, in
        // that order.
        suggestionCard.setOnClickListener(new HomeCardClickListener(this, 3));

        CustomCardView changelogCard = view.findViewById(R.id.changelog_card);
        changelogCard.setOnClickListener(new HomeCardClickListener(this, 4));

        CustomCardView helpCard = view.findViewById(R.id.help_card);
        helpCard.setOnClickListener(new HomeCardClickListener(this, 5));

        CustomCardView aboutCard = view.findViewById(R.id.about_card);
        aboutCard.setOnClickListener(new HomeCardClickListener(this, 6));

        CustomCardView rateReviewCard = view.findViewById(R.id.rate_review_card);
        // HomeNavClickListener codes 2 and 3 open the store page and share it.
        rateReviewCard.setOnClickListener(new HomeNavClickListener(this, 2));

        CustomCardView shareCard = view.findViewById(R.id.share_card);
        shareCard.setOnClickListener(new HomeNavClickListener(this, 3));

        firstProCard = view.findViewById(R.id.pro_card_primary);
        if (isProApp.equals("1")) {
            // With the pro flag set, both pro cards get setEmpty(true) but keep their click
            // listeners.
            firstProCard.setEmpty(true);
        }

        // Code 4 opens the pro-version link, and code 5 on the second card falls to the GitHub
        // link.
        firstProCard.setOnClickListener(new HomeNavClickListener(this, 4));

        secondProCard = view.findViewById(R.id.pro_card_secondary);
        if (isProApp.equals("1")) {
            secondProCard.setEmpty(true);
        }

        secondProCard.setOnClickListener(new HomeNavClickListener(this, 5));
        return view;
    }

}
