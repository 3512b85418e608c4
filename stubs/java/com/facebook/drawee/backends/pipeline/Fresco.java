// Stand-in for Fresco's drawee (com.facebook.drawee): the served Fresco needs Android-only native
// libraries. Builds controllers that name the image to show.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;

public class Fresco {
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static class PipelineDraweeControllerBuilder {
        private String uri;

        public PipelineDraweeControllerBuilder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        /** The stand-in shows the first frame only, so there is no animation to play. */
        public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
            return this;
        }

        public DraweeController build() {
            final String u = uri;
            return () -> u;
        }
    }
}
