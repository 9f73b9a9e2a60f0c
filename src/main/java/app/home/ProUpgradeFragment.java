/*
 * Builds the pro screen and connects four cards to AppLinksClickListener codes 0 to 3: rate,
 * share, pro link and GitHub. The pro flag is read from MyUserPrefs on each view creation, and "1"
 * marks both pro cards empty while leaving them clickable.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calraren.pythonide.R;
import com.calraren.pythonide.custom_views.CustomCardView;

public class ProUpgradeFragment extends Fragment {
    public CustomCardView primaryProCard;
    public CustomCardView secondaryProCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pro_fragment, container, false);

        SharedPreferences preferences1 = requireActivity().getApplicationContext().getSharedPreferences("MyUserPrefs", Context.MODE_PRIVATE);
        // A missing key defaults to "0", so the pro cards stay in their normal state.
        String isProApp = preferences1.getString("pro_version", "0");

        CustomCardView rateReviewCard = view.findViewById(R.id.rate_review_card);
        rateReviewCard.setOnClickListener(new AppLinksClickListener(this, 0));

        CustomCardView shareCard = view.findViewById(R.id.share_card);
        shareCard.setOnClickListener(new AppLinksClickListener(this, 1));

        primaryProCard = view.findViewById(R.id.pro_card_primary);

        // Only the exact string "1" counts as the pro version.
        if (isProApp.equals("1")) {
            primaryProCard.setEmpty(true);
        }

        primaryProCard.setOnClickListener(new AppLinksClickListener(this, 2));

        secondaryProCard = view.findViewById(R.id.pro_card_secondary);
        if (isProApp.equals("1")) {
            secondaryProCard.setEmpty(true);
        }

        // Code 3 takes AppLinksClickListener's default branch, which opens the GitHub link.
        secondaryProCard.setOnClickListener(new AppLinksClickListener(this, 3));
        return view;
    }

}
