// Stand-in for Fresco's drawee (com.facebook.drawee): the served Fresco needs Android-only native
// libraries. A controller here only names the image a SimpleDraweeView shows.
package com.facebook.drawee.interfaces;

public interface DraweeController {
    String getUri();
}
