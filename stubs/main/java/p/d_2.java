// Stand-in for retrofit2.Callback under R8's shrunk name p.d: a real Callback that hands Retrofit's Call and Response
// on to the shrunk-typed onResponse/onFailure the code implements.
package p;

public interface d_2<T> extends retrofit2.Callback<T> {
    void onResponse(b_2<T> call, z<T> response);

    void onFailure(b_2<T> call, Throwable t);

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        onResponse(new b_2<>(call), new z<>(response));
    }

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable t) {
        onFailure(new b_2<>(call), t);
    }
}
