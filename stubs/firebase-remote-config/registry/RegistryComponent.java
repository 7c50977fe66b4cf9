/* Stand-in for a Firebase component under the name that perf.MediaUtils gives it (Firebase is not served here); it only keeps its dependency. No container is ever made, so none is built. */
package registry;

public final class RegistryComponent {
    public final RegistryDependency dependency;

    public RegistryComponent(RegistryDependency dependency) {
        this.dependency = dependency;
    }
}
