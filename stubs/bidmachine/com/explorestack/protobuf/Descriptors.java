// Stand-in for the BidMachine ads SDK's shaded protobuf runtime (com.explorestack.protobuf), which
// no reachable registry serves: the file and enum descriptors, with only the step that the code
// calls. No descriptor data is bundled, so a file describes no enum types.
package com.explorestack.protobuf;

import java.util.Collections;
import java.util.List;

public final class Descriptors {
    private Descriptors() {
    }

    public static final class EnumDescriptor {
    }

    public static final class Descriptor {
    }

    public static final class FileDescriptor {
        public List<Descriptor> getMessageTypes() {
            return Collections.emptyList();
        }

        public List<EnumDescriptor> getEnumTypes() {
            return Collections.emptyList();
        }
    }
}
