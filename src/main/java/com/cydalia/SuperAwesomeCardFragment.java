package com.cydalia;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import rennelia.fourgconverter.R;

/**
 * A fragment showing a single card labelled with its page number.
 */
public class SuperAwesomeCardFragment extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    private static final String ARG_POSITION = "position";

    /**
     * The fragment's page number, which is set to the argument value for {@link #ARG_POSITION}.
     */
    private int mPosition;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static SuperAwesomeCardFragment newInstance(int position) {
        // The position goes into the arguments bundle so it is restored when the framework
        // recreates the fragment.
        SuperAwesomeCardFragment fragment = new SuperAwesomeCardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this empty public constructor, so it must stay.
     */
    public SuperAwesomeCardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments from newInstance. Without them getArguments() returns null and this
        // throws.
        mPosition = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**
         * Create a new FrameLayout container that will hold the card view
         */
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout cardContainer = new FrameLayout(getActivity());
        cardContainer.setLayoutParams(params);

        /**
         * Get the desired margin size
         */
        int margin_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());

        /**
         * Create a new TextView to hold card contents
         */
        TextView card = new TextView(getActivity());
        params.setMargins(margin_size, margin_size, margin_size, margin_size);
        card.setLayoutParams(params);
        card.setLayoutParams(params);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundResource(R.drawable.background_card);
        // The position is zero-based but shown one-based, so position 0 reads "CARD 1".
        card.setText("CARD " + (mPosition + 1));

        /**
         * Add the TextView to the FrameLayout
         */
        cardContainer.addView(card);

        // The container is returned rather than the card so the card's 8dp margins take effect
        // inside a parent that honours them.
        return cardContainer;
    }
}
