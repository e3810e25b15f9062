/*
 * Rx mapping step that turns a flat list of record bounds into download requests. Each consecutive
 * pair (start, end) becomes one fetchRecords call, and end minus start is added to the service's
 * completedCount. The total is then sent through signalSubject as a Pair with 0.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.util.Log;
import android.util.Pair;

import app.db.dao.BgReadingDaoImpl;
import app.util.AppUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RecordsDownloadMapper implements Function {
    public final CGMService service;

    public RecordsDownloadMapper(CGMService cGMService) {
        this.service = cGMService;
    }

    @Override
    public Object apply(Object obj) {
        List<Integer> list = (List) obj;
        Log.d("diascienceRay", "list of records to be downloaded: " + list);
        ArrayList arrayList = new ArrayList();
        // An odd-length list drops its last element, e.g. [5, 9, 12] fetches only 5 to 9 and adds
        // 4.
        for (int i2 = 0; i2 < (list.size() % 2 == 0 ? list.size() : list.size() - 1); i2 += 2) {
            arrayList.add(this.service.cgmDeviceClient.fetchRecords(list.get(i2), list.get(i2 + 1)));
            CGMService cGMService = this.service;
            cGMService.completedCount = list.get(i2 + 1) - list.get(i2) + cGMService.completedCount;
        }
        this.service.pendingCount = 0;
        // completedCount accumulates onto its previous value; only when it is still 0 are
        // waiting-to-show flags cleared and the download finished straight away.
        if (this.service.completedCount == 0) {
            ((BgReadingDaoImpl) AppUtils.bgReadingDao(this.service)).clearWaitShow();
            CGMService.finishRecordsDownload(this.service);
        }
        this.service.signalSubject.onNext(new Pair(0, this.service.completedCount));
        return g.a.g_2.e(arrayList);
    }
}
