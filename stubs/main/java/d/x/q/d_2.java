// Stand-in for androidx.room.util.TableInfo under its shrunk name: a(db, table) reads a table's schema, `a` is a Column.
package d.x.q;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class d_2 extends TableInfo {
    public d_2(String name, Map<String, ? extends Column> columns, Set foreignKeys, Set indices) {
        super(name, new HashMap<String, Column>(columns), foreignKeys, indices);
    }

    public static d_2 a(d.z.a.b_2 database, String tableName) {
        TableInfo found = TableInfo.read(((d.z.a.f.a) database).c, tableName);
        Map<String, Column> columns = new HashMap<>();
        for (Column column : found.columns.values()) {
            // Unlike TableInfo.read, this rebuilds each column with the four-argument constructor,
            // so any default value read from the schema is dropped.
            columns.put(column.name, new a(column.name, column.type, column.notNull, column.primaryKeyPosition));
        }
        return new d_2(found.name, columns, found.foreignKeys, found.indices);
    }

    public static class a extends Column {
        public a(String name, String type, boolean notNull, int primaryKeyPosition) {
            super(name, type, notNull, primaryKeyPosition);
        }
    }
}
