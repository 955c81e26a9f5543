// Stands in for the push library's outside token source (instance id); none is present.
package a8;

import l5.i_2;

public interface a_2 {
    i_2<String> b();
}
