/*
 * Contract for a request run blocking via execute, or via enqueue.
 */
package galsazo.reverse;

import java.io.IOException;

public interface Call {

    Object execute() throws IOException;

    void enqueue();
}
