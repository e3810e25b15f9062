// Stand-in for retrofit2.Callback under the shrunk package p (real class name): a real Callback that hands Retrofit's
// Call and Response on to the p.Call/p.Response typed methods the code implements.
package p;

public interface Callback<T> extends retrofit2.Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        onResponse(new Call<>(call), new Response<>(response));
    }

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable t) {
        onFailure(new Call<>(call), t);
    }
}
