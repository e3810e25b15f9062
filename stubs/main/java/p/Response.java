// Stand-in for retrofit2.Response under the shrunk package p (real class name): the same view as p.z, plus the real
// isSuccessful()/body() that some callers use under this name.
package p;

public class Response<T> extends z<T> {
    public Response(retrofit2.Response<T> response) {
        super(response);
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public T body() {
        return response.body();
    }
}
