// Stand-in for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory under the shrunk package p.f0.a: hands every call on to
// the real factory, and also adapts the shrunk Observable g.a.g_2<T> (and g_2<p.z<T>> for Observable<Response<T>>).
package p.f0.a;

import g.a.g_2;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import p.z;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {
    private final retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory real =
            retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The real factory returns null for a raw type it does not know, such as g_2. This one
        // answers g_2 by requesting an Observable of the same item from it and wrapping the
        // result.
        if (getRawType(returnType) != g_2.class) {
            return real.get(returnType, annotations, retrofit);
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("g_2 return type must be parameterized as g_2<Foo>");
        }
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        final boolean wrapResponse = getRawType(item) == z.class;
        if (wrapResponse) {
            if (!(item instanceof ParameterizedType)) {
                throw new IllegalStateException("z must be parameterized as z<Foo>");
            }
            // z<Foo> is requested as Response<Foo>, and adapt then wraps each emitted Response in
            // z.
            item = new Parameterized(Response.class, getParameterUpperBound(0, (ParameterizedType) item));
        }
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>)
                real.get(new Parameterized(Observable.class, item), annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public Object adapt(retrofit2.Call<Object> call) {
                Observable<Object> observable = (Observable<Object>) delegate.adapt(call);
                if (wrapResponse) {
                    observable = observable.map(response -> new z((Response) response));
                }
                return new g_2<>(observable);
            }
        };
    }

    private static final class Parameterized implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] args;

        Parameterized(Class<?> raw, Type... args) {
            this.raw = raw;
            this.args = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ParameterizedType && raw.equals(((ParameterizedType) o).getRawType())
                    && ((ParameterizedType) o).getOwnerType() == null
                    && Arrays.equals(args, ((ParameterizedType) o).getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(args) ^ raw.hashCode();
        }
    }
}
