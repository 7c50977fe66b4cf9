/* Stand-in for a Firebase component's dependency under the name that perf.MediaUtils gives it (Firebase is not served here). Memberless. */
package registry;

public interface RegistryDependency {
}
