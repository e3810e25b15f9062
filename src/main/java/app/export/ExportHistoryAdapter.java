/*
 * Feeds the export history list, where each ExportRecord pairs a session with a reading. A bound
 * row shows the transmitter id, the session start and the reading's time, tinted in the accent
 * colour when the session is the one stored in PrefsHelper. Each bind gives the download button a
 * fresh ExportClickListener, which reads this adapter's public context field.
 */
package app.export;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.export.excel.PrefsHelper;

import com.infinovo.androidmixp3share.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExportHistoryAdapter extends RecyclerView.Adapter {
    public List<ExportRecord> records;
    public Context context;

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    public ExportHistoryAdapter(Context context, List<ExportRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed so the layout params resolve against it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.fragment_wear_his_adapter, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        ExportRecord record = this.records.get(position);

        final CgmSessionModel session = record.session;
        BgReading reading = record.reading;
        // A new formatter with the default locale is built on each bind and serves both time
        // columns.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // A row matches only when the transmitter id and start time equal the stored ones. A null
        // id or a stored time of 0 never matches, and the history-loading flag plays no part here.
        if (session.getTransmitterId() != null && PrefsHelper.getTransmitterId(context) != null &&
                PrefsHelper.getSessionStartTime(context) != 0 &&
                session.getTransmitterId().equals(PrefsHelper.getTransmitterId(context))
                && session.getStartTime() == PrefsHelper.getSessionStartTime(context)) {
            historyHolder.transmitterIdView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            historyHolder.startTimeView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            historyHolder.endTimeView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            historyHolder.transmitterIdView.setTextColor(this.context.getResources().getColor(R.color.chart_bg_indicator));
            historyHolder.startTimeView.setTextColor(this.context.getResources().getColor(R.color.chart_bg_indicator));
            historyHolder.endTimeView.setTextColor(this.context.getResources().getColor(R.color.chart_bg_indicator));
        }
        historyHolder.transmitterIdView.setText(session.getTransmitterId());
        // Start time is treated as seconds and scaled for Date, while reading.time is used as
        // milliseconds directly.
        historyHolder.startTimeView.setText(simpleDateFormat.format(new Date(TimeUnit.SECONDS.toMillis(session.getStartTime()))));
        // A missing reading or a time of 0 shows -- in the end column.
        if (reading != null && reading.time != 0) {
            historyHolder.endTimeView.setText(simpleDateFormat.format(new Date(reading.time)));
        } else {
            historyHolder.endTimeView.setText("--");
        }
        // Rebinding replaces the previous row's listener, so a recycled view exports the session
        // it now shows.
        historyHolder.downloadButton.setOnClickListener(new ExportClickListener(this, session));
    }

    /**
     * Looks up the row's three text views and download icon once per inflated view, so binds skip
     * findViewById.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView transmitterIdView;
        public TextView startTimeView;
        public TextView endTimeView;
        public ImageView downloadButton;

        public HistoryViewHolder(View view) {
            super(view);

            this.transmitterIdView = (TextView) view.findViewById(R.id.record_transmitter_id);
            this.startTimeView = (TextView) view.findViewById(R.id.record_start_time);
            this.endTimeView = (TextView) view.findViewById(R.id.record_end_time);
            this.downloadButton = (ImageView) view.findViewById(R.id.tv_report_dowload);
        }
    }
}
