package app.statistics;

// Fill formatter that also carries the reference data set the renderer fills up to
public class ZeroOffsetProvider implements e.g.a.a.f.d_2 {
    /**
     * GlucoseLineRenderer reads this field for every set it draws, so it must be set for those
     * sets.
     */
    public e.g.a.a.h.b.e_2 data =null;

    public ZeroOffsetProvider() {
    }

    public ZeroOffsetProvider(e.g.a.a.h.b.e_2 data) {
        this.data = data;
    }


    @Override
    public float a(e.g.a.a.h.b.e_2 dataSet, e.g.a.a.h.a.f_2 provider) {
        // Always 0, whatever the data set.
        return 0.0f;
    }
}
