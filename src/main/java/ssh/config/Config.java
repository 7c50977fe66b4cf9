/*
 * Empty type implemented by BaseConfig; it declares no methods.
 */
package ssh.config;

public interface Config
{
}
