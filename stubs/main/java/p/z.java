// Stand-in for retrofit2.Response under R8's shrunk name p.z: the real Response's parts in the fields the code reads
// (b = body(), a_4 = raw(), c = errorBody()), a() = isSuccessful(), static b(code, body) = Response.success(code, body).
package p;

import l.k0;
import l.l0;

public class z<T> {
    public final retrofit2.Response<T> response;
    public final T b;
    public final k0 a_4;
    public final l0 c;

    public z(retrofit2.Response<T> response) {
        this.response = response;
        this.b = response.body();
        this.a_4 = new k0(response.raw());
        this.c = response.errorBody() == null ? null : new l0(response.errorBody());
    }

    public boolean a() {
        return response.isSuccessful();
    }

    public static <T> z<T> b(int code, T body) {
        return new z<>(retrofit2.Response.success(code, body));
    }
}
