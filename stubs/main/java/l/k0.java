// Stand-in for okhttp3.Response under R8's shrunk name l.k0: y = code(), y1 = headers() (a(name) = get(name)), z1 = body().
package l;

public class k0 {
    public final okhttp3.Response response;
    public final int y;
    public final Headers y1;
    public final l0 z1;

    public k0(okhttp3.Response response) {
        this.response = response;
        this.y = response.code();
        this.y1 = new Headers(response.headers());
        this.z1 = response.body() == null ? null : new l0(response.body());
    }

    public static class Headers {
        public final okhttp3.Headers headers;

        public Headers(okhttp3.Headers headers) {
            this.headers = headers;
        }

        public String a(String name) {
            return headers.get(name);
        }
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
