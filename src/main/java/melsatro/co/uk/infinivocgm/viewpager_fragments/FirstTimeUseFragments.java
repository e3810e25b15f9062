/*
 * Runs a thirteen-page first-run setup flow inside a ViewPager. onCreateView inflates the layout
 * under the startup theme and binds every required view, failing at once with the resource name of
 * the first missing one. onViewCreated then builds the pages, attaches the adapter, collects the
 * indicator views in page order and wires the listeners, so it relies on onCreateView having set
 * views. Indicator taps and swipes both check the "unit_setting_statue" preference: when it is
 * true the chosen page is shown and highlighted, and when it is false the user is sent back to
 * page 0. The start-session button appears only on the last page, index 12.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.alarm.fragments.BgReadingRangeFragment;
import app.alarm.fragments.BgReadingUnitFragment;
import app.alarm.fragments.GuideFourFragment;
import app.alarm.fragments.GuideOneFragment;
import app.alarm.fragments.GuideThreeFragment;
import app.alarm.fragments.GuideTwoFragment;
import app.alarm.fragments.HighAlarmFragment;
import app.alarm.fragments.LowAlarmFragment;
import app.alarm.fragments.NoticeAlertFragment;
import app.alarm.fragments.PagerFragmentAdapter;
import app.alarm.fragments.UrgentLowFragment;
import app.alarm.fragments.GuideStepFiveFragment;
import app.alarm.fragments.GuideStepSixFragment;
import app.export.excel.AppPrefs;
import app.sensor.setup.FinishFirstTimeClickListener;
import app.ui.binding.FirstTimeUseViews;

import com.infinovo.androidmixp3share.R;

import java.util.ArrayList;
import java.util.List;

public class FirstTimeUseFragments  extends Fragment {
    /**
     * Set only by onCreateView; stays null until then, and every listener here dereferences it.
     */
    public FirstTimeUseViews views;
    // the same views, as the finish listener reads them
    public FirstTimeUseViews binding;
    public static final int START_PAGE = 0;
    /**
     * Created in onViewCreated; selectPage replaces its fragments list when page 1 is chosen.
     */
    public PagerFragmentAdapter pagerAdapter;
    /**
     * Position in this list is the page index, because selectPage compares indexOf against the
     * page position, so the views must be added in numeric order.
     */
    public List<View> indicators;


    /**
     * Maps indicator yN to page N-1; for example, tapping y10 selects page 9.
     */
    public View.OnClickListener pageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The flag defaults to false when unset, and in that case the tapped indicator is
            // ignored and the pager returns to page 0.
            if (AppPrefs.getBoolean(getContext(), "unit_setting_statue", false)) {
                views.frameLayout.setVisibility(View.GONE);
                switch (view.getId()) {
                    case R.id.y1:
                        // The indicators are updated before the page moves; setCurrentItem also
                        // fires onPageSelected when the page really changes, which repeats the
                        // same highlighting.
                        selectPage(FirstTimeUseFragments.this, 0);
                        views.viewPager.setCurrentItem(0);
                        break;
                    case R.id.y2:
                        selectPage(FirstTimeUseFragments.this, 1);
                        views.viewPager.setCurrentItem(1);
                        break;
                    case R.id.y3:
                        selectPage(FirstTimeUseFragments.this, 2);
                        views.viewPager.setCurrentItem(2);
                        break;
                    case R.id.y4:
                        selectPage(FirstTimeUseFragments.this, 3);
                        views.viewPager.setCurrentItem(3);
                        break;
                    case R.id.y5:
                        selectPage(FirstTimeUseFragments.this, 4);
                        views.viewPager.setCurrentItem(4);
                        break;
                    case R.id.y6:
                        selectPage(FirstTimeUseFragments.this, 5);
                        views.viewPager.setCurrentItem(5);
                        break;
                    case R.id.y7:
                        selectPage(FirstTimeUseFragments.this, 6);
                        views.viewPager.setCurrentItem(6);
                        break;
                    case R.id.y8:
                        selectPage(FirstTimeUseFragments.this, 7);
                        views.viewPager.setCurrentItem(7);
                        break;
                    case R.id.y9:
                        selectPage(FirstTimeUseFragments.this, 8);
                        views.viewPager.setCurrentItem(8);
                        break;

                    case R.id.y10:
                        selectPage(FirstTimeUseFragments.this, 9);
                        views.viewPager.setCurrentItem(9);
                        break;
                    case R.id.y11:
                        selectPage(FirstTimeUseFragments.this, 10);
                        views.viewPager.setCurrentItem(10);
                        break;
                    case R.id.y12:
                        selectPage(FirstTimeUseFragments.this, 11);
                        views.viewPager.setCurrentItem(11);
                        break;
                    case R.id.y13:
                        selectPage(FirstTimeUseFragments.this, 12);
                        views.viewPager.setCurrentItem(12);
                        break;
                }
            }else {
                // Whatever indicator was tapped, the flow is forced back to the first page.
                selectPage(FirstTimeUseFragments.this, 0);
                views.viewPager.setCurrentItem(0);
                views.frameLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Static helper taking the fragment explicitly; it needs indicators, pagerAdapter and views
     * already set by onViewCreated. For position 3, only the fourth indicator gets the focused
     * background.
     */
    public static void selectPage(FirstTimeUseFragments fragment, int position) {
        for (View indicator : fragment.indicators) {
            indicator.setBackgroundResource(fragment.indicators.indexOf(indicator) == position ?
                    R.drawable.y_focused : R.drawable.y_normal);
        }

        // Choosing page 1 swaps in thirteen freshly constructed pages from createPages before
        // refreshing the adapter.
        if(position==1){
            fragment.pagerAdapter.fragments=fragment.createPages();
            fragment.pagerAdapter.refresh();
        }

        // Index 12 is the last of the thirteen pages created by createPages.
        if (position == 12) {
            fragment.views.startSessionButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.startSessionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, through a theme wrapper so the views pick up
        // StartupStyle.
        View rootView = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StartupStyle)).
                inflate(R.layout.first_time_use_fragments, null, false);

        // bind every required child view; the first one that is missing is reported
        int missingId;
        // Each failed lookup breaks out of this labelled block to the throw below. missingId is
        // set before each lookup, so the message names the view that was absent.
        bind:
        {
            missingId = R.id.frame;
            FrameLayout frameLayout = rootView.findViewById(R.id.frame);
            if (frameLayout == null) break bind;
            missingId = R.id.select_check_alert_txt;
            TextView selectCheckAlertTxt = rootView.findViewById(R.id.select_check_alert_txt);
            if (selectCheckAlertTxt == null) break bind;
            missingId = R.id.start_session_button;
            Button startSessionButton = rootView.findViewById(R.id.start_session_button);
            if (startSessionButton == null) break bind;
            missingId = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(R.id.viewpager);
            if (viewPager == null) break bind;
            missingId = R.id.y1;
            View indicator1 = rootView.findViewById(R.id.y1);
            if (indicator1 == null) break bind;
            missingId = R.id.y10;
            View indicator10 = rootView.findViewById(R.id.y10);
            if (indicator10 == null) break bind;
            missingId = R.id.y11;
            View indicator11 = rootView.findViewById(R.id.y11);
            if (indicator11 == null) break bind;
            missingId = R.id.y12;
            View indicator12 = rootView.findViewById(R.id.y12);
            if (indicator12 == null) break bind;
            missingId = R.id.y13;
            View indicator13 = rootView.findViewById(R.id.y13);
            if (indicator13 == null) break bind;
            missingId = R.id.y2;
            View indicator2 = rootView.findViewById(R.id.y2);
            if (indicator2 == null) break bind;
            missingId = R.id.y3;
            View indicator3 = rootView.findViewById(R.id.y3);
            if (indicator3 == null) break bind;
            missingId = R.id.y4;
            View indicator4 = rootView.findViewById(R.id.y4);
            if (indicator4 == null) break bind;
            missingId = R.id.y5;
            View indicator5 = rootView.findViewById(R.id.y5);
            if (indicator5 == null) break bind;
            missingId = R.id.y6;
            View indicator6 = rootView.findViewById(R.id.y6);
            if (indicator6 == null) break bind;
            missingId = R.id.y7;
            View indicator7 = rootView.findViewById(R.id.y7);
            if (indicator7 == null) break bind;
            missingId = R.id.y8;
            View indicator8 = rootView.findViewById(R.id.y8);
            if (indicator8 == null) break bind;
            missingId = R.id.y9;
            View indicator9 = rootView.findViewById(R.id.y9);
            if (indicator9 == null) break bind;

            // The cast requires the layout's root to be a LinearLayout. The indicators are passed
            // in the same y1, y10, y11… order as the lookups above.
            views = new FirstTimeUseViews((LinearLayout) rootView, frameLayout, selectCheckAlertTxt,
                    startSessionButton, viewPager, indicator1, indicator10, indicator11, indicator12,
                    indicator13, indicator2, indicator3, indicator4, indicator5, indicator6, indicator7,
                    indicator8, indicator9);
            binding = views;
            return rootView;
        }
        // Reached only through a break, meaning some required view was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager keeps the pages nested under this fragment rather than the
        // activity.
        pagerAdapter =
                new PagerFragmentAdapter(getChildFragmentManager(), createPages());

        views.viewPager.setAdapter(pagerAdapter);

        // Added in numeric order (1 to 13) so that list index i matches page i, unlike the y1,
        // y10, y11 order used when binding.
        indicators = new ArrayList<>();
        indicators.add(views.indicator1);
        indicators.add(views.indicator2);
        indicators.add(views.indicator3);
        indicators.add(views.indicator4);
        indicators.add(views.indicator5);
        indicators.add(views.indicator6);
        indicators.add(views.indicator7);
        indicators.add(views.indicator8);
        indicators.add(views.indicator9);
        indicators.add(views.indicator10);
        indicators.add(views.indicator11);
        indicators.add(views.indicator12);
        indicators.add(views.indicator13);

        views.viewPager.addOnPageChangeListener(pageChangeListener);

        // The finish listener receives this fragment so it can read its views.
        views.startSessionButton.setOnClickListener(new FinishFirstTimeClickListener(this));
        views.indicator1.setOnClickListener(pageClickListener);
        views.indicator2.setOnClickListener(pageClickListener);
        views.indicator3.setOnClickListener(pageClickListener);
        views.indicator4.setOnClickListener(pageClickListener);
        views.indicator5.setOnClickListener(pageClickListener);
        views.indicator6.setOnClickListener(pageClickListener);
        views.indicator7.setOnClickListener(pageClickListener);
        views.indicator8.setOnClickListener(pageClickListener);
        views.indicator9.setOnClickListener(pageClickListener);

        views.indicator10.setOnClickListener(pageClickListener);
        views.indicator11.setOnClickListener(pageClickListener);
        views.indicator12.setOnClickListener(pageClickListener);
        views.indicator13.setOnClickListener(pageClickListener);
    }

    /**
     * Each call builds thirteen new fragment instances, and their order defines the page indexes
     * the listeners rely on.
     */
    public final List<Fragment> createPages() {
        List<Fragment> pages = new ArrayList<>();
        // page 1
        pages.add(new BgReadingUnitFragment());

        // page 2
        pages.add(new BgReadingRangeFragment());

        //page 3
        pages.add(new HighAlarmFragment());

        pages.add(new LowAlarmFragment());

        pages.add(new UrgentLowFragment());

        pages.add(new NoticeAlertFragment());


        pages.add(new GuideOneFragment());
        pages.add(new GuideTwoFragment());
        pages.add(new GuideThreeFragment());
        pages.add(new GuideFourFragment());
        pages.add(new GuideStepFiveFragment());
        pages.add(new GuideStepSixFragment());


        // Index 12, the page on which the start-session button becomes visible.
        pages.add(new SecondFragment());
        return pages;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swipes are gated on the same flag as indicator taps, so swiping while it is false
            // snaps back to page 0.
            if (AppPrefs.getBoolean(getContext(), "unit_setting_statue", false)) {
                views.frameLayout.setVisibility(View.GONE);
                // if it's the last page, show the "start session" button
                if (position == 12) {
                    views.startSessionButton.setVisibility(View.VISIBLE);
                } else {
                    views.startSessionButton.setVisibility(View.GONE);
                }
            // Unlike selectPage, this only refreshes the adapter without replacing its fragment
            // list.
            if (position==1){
                pagerAdapter.refresh();
            }

            // Highlights by loop index, which matches page index because of the order indicators
            // were added.
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setBackgroundResource(i == position ?
                        R.drawable.y_focused : R.drawable.y_normal);
            }
            }else {
                selectPage(FirstTimeUseFragments.this, 0);
                views.viewPager.setCurrentItem(0);
                views.frameLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
