/*
 * Lists past CGM wear sessions in a single-column RecyclerView. onViewCreated observes the latest
 * sessions from the Room DAO for the view's lifetime. Each change sends the list through
 * CgmSessionMapper in a chain handed to WearHistoryConsumer, with errors going to
 * WearHisRecordErrorConsumer. showRecords then builds a fresh adapter over the result. The chains
 * are kept in disposables until onDestroy.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListScreenBinding;
import app.ui.handlers.WearHistoryConsumer;
import app.ui.handlers.WearHisRecordErrorConsumer;
import app.ui.handlers.CgmSessionMapper;
import app.export.ExportHistoryAdapter;

import com.infinovo.androidmixp3share.R;

import d.b.f.c_2;

import g.a.g_2;
import g.a.p.b_2;
import g.a.s.b.a;

import java.util.ArrayList;
import java.util.List;

public class WearHisRecordFragment extends Fragment {
    // the fragment, as the session mapper and the error handler of the records query hold it
    public static class RecordsCallback {
        /**
         * Final, so the handlers built from this object keep the same fragment for as long as they
         * live.
         */
        public final WearHisRecordFragment fragment;

        public RecordsCallback(WearHisRecordFragment fragment) {
            this.fragment = fragment;
        }
    }

    // the fragment, as the consumer of the loaded records holds it
    public static class RecordsLoader extends RecordsCallback {
        public RecordsLoader(WearHisRecordFragment fragment) {
            super(fragment);
        }
    }
    public ListScreenBinding binding;
    public static final String TAG = WearHisRecordFragment.class.getSimpleName();

    public final b_2 disposables = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The inflater is cloned with a context built from the activity and R.style.StartupStyle,
        // so the layout is not inflated with the caller's context. No parent is given, so the
        // root's layout params are not applied here.
        View view = inflater.cloneInContext(new c_2(activity, R.style.StartupStyle))
                .inflate(R.layout.fragment_wear_his_record, null, false);
        TextView blood = findRequiredView(view, R.id.blood);
        TextView lineOne = findRequiredView(view, R.id.line_one);
        TextView lineThree = findRequiredView(view, R.id.line_three);
        TextView lineTwo = findRequiredView(view, R.id.line_two);
        ProgressBar progressBar = findRequiredView(view, R.id.progress_bar);
        RecyclerView recycleWearingRecord = findRequiredView(view, R.id.recycle_wearing_record);
        // This id comes from the ucrop library's R class, so the layout must use that id for its
        // time view.
        TextView time = findRequiredView(view, com.yalantis.ucrop.R.id.time);
        // The layout root must be a RelativeLayout; any other type throws ClassCastException here.
        RelativeLayout root = (RelativeLayout) view;
        binding = new ListScreenBinding(root, blood, lineOne, lineThree, lineTwo, progressBar, recycleWearingRecord, time);
        return root;
    }

    // Looks up a view the layout must contain, failing with its resource name otherwise.
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id) {
        T found = (T) root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal happens only here, so every chain added on a data change stays in disposables
        // until the fragment is destroyed.
        disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Observers registered on this view's lifecycle owner are cleared before one is added, so
        // a recreated view does not end up with two observers handling each change.
        InfinovoDb.getInstance(getContext()).cgmSessionDao().getLatestSessions().removeObservers(getViewLifecycleOwner());
        InfinovoDb.getInstance(getContext()).cgmSessionDao().getLatestSessions().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // The LiveData delivers untyped objects, so the value is cast to a raw List. A
                // null value becomes an empty list, so the chain always receives a list.
                List cgmSessions = (List) o;
                // The mapper and the error handler get separate RecordsCallback instances, and the
                // consumer gets a RecordsLoader, all pointing at this fragment. Each change adds
                // one more chain to disposables.
                disposables.c(g_2.m((cgmSessions == null ? new ArrayList<>() : cgmSessions))
                    .n(new CgmSessionMapper(new RecordsCallback(WearHisRecordFragment.this)))
                    .v(g.a.v.a.c)
                    .o(g.a.o.a.a.a())
                    .t(new WearHistoryConsumer(new RecordsLoader(WearHisRecordFragment.this)), new WearHisRecordErrorConsumer(new RecordsCallback(WearHisRecordFragment.this)), a.c, a.d));
            }
        });
    }
    /**
     * Static, so handlers that hold only the fragment can call it. A null list becomes an empty
     * one, which gives an adapter with zero rows. Each call replaces both the adapter and the
     * layout manager, and a span count of 1 gives one item per row.
     */
    public static void showRecords(WearHisRecordFragment wearHisRecordFragment, List cgmSessions) {
        if (cgmSessions == null) cgmSessions = new ArrayList<>(0);

        ExportHistoryAdapter adapter = new ExportHistoryAdapter(wearHisRecordFragment.getContext(), cgmSessions);
        wearHisRecordFragment.binding.list.setLayoutManager(new GridLayoutManager(wearHisRecordFragment.getContext(), 1));
        wearHisRecordFragment.binding.list.setAdapter(adapter);
    }


}
