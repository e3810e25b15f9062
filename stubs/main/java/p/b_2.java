// Stand-in for retrofit2.Call under R8's shrunk name p.b: holds the real Call that Retrofit made; R(...) is enqueue(...).
package p;

public class b_2<T> {
    public final retrofit2.Call<T> call;

    public b_2(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void R(retrofit2.Callback<T> callback) {
        call.enqueue(callback);
    }
}
