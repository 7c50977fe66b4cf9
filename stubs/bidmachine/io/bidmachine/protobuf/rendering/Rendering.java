// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// adaptive-rendering protocol message, with only the nested types that the program's merged
// holders cast to. No ad is ever rendered, so nothing of it is created.
package io.bidmachine.protobuf.rendering;

public final class Rendering {
    private Rendering() {
    }

    public enum CacheType {
    }

    public enum Orientation {
    }

    public static final class Image {
        private Image() {
        }

        public enum ScaleType {
        }
    }

    public static final class Phase {
        private Phase() {
        }

        public static final class Event {
            private Event() {
            }

            public enum EventName {
            }

            public static final class Task {
                private Task() {
                }

                public enum TaskName {
                }
            }
        }

        public static final class ViewComponent {
            private ViewComponent() {
            }

            public enum ViewComponentType {
            }

            public static final class Layout {
                private Layout() {
                }

                public static final class Constraint {
                    private Constraint() {
                    }

                    public enum Anchor {
                    }
                }
            }
        }
    }
}
