// Stand-in for okhttp3.Request under R8's shrunk name l.f0: b = url() (field j = the URL text), e_4 = body();
// f0.a stands for Request.Builder: new a(request) = request.newBuilder(), b(name, value) = header(...), a() = build().
package l;

public class f0 {
    public final okhttp3.Request request;
    public final Url b;
    public final j0 e_4;

    public f0(okhttp3.Request request) {
        this.request = request;
        this.b = new Url(request.url());
        this.e_4 = request.body() == null ? null : new j0(request.body());
    }

    public static class Url {
        public final okhttp3.HttpUrl url;
        public final String j;

        public Url(okhttp3.HttpUrl url) {
            this.url = url;
            this.j = url.toString();
        }
    }

    public static class a {
        public final okhttp3.Request.Builder builder;

        public a(f0 request) {
            this.builder = request.request.newBuilder();
        }

        public a b(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public f0 a() {
            return new f0(builder.build());
        }
    }
}
