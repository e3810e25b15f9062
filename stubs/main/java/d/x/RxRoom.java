// Stand-in for room-rxjava2's androidx.room.RxRoom as half-restored by the decompiler; see l_2.
package d.x;

public class RxRoom extends l_2 {
}
