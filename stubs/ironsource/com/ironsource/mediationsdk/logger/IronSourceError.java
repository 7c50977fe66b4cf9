// Stand-in for the ironSource SDK's error type (com.ironsource.mediationsdk.logger.IronSourceError),
// which no reachable registry serves. Only the type, which the program's holders cast to.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
