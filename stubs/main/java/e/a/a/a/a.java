// Stands for the R8 outline class (com.android.tools.r8.GeneratedOutlineSupport): the app's own outlined DAO lookups
package e.a.a.a;

import android.content.Context;
import app.db.dao.CgmSessionDao;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

public final class a {
    private a() {
    }

    /** the BgReadingDaoImpl of the service's database (InfinovoDb_Impl hands it out from this getter) */
    public static Object O(Context service) {
        return InfinovoDb.getDatabase(service).getTransmitterBuckledExceptionDao();
    }

    /** the CgmSessionDao of the service's database (InfinovoDb_Impl hands it out from this getter) */
    public static CgmSessionDao P(Context service) {
        return (CgmSessionDao) (Object) InfinovoDb.getDatabase(service).getCarbsEventDao();
    }
}
