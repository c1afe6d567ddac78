/*
 * Abstract, memberless type joining the service member injector with Hilt's generated-component
 * marker.
 */
package app.wiring;

import dagger.hilt.internal.GeneratedComponent;
import servicemembers.ServiceMemberInjector;

public abstract class ServiceBase implements ServiceMemberInjector, GeneratedComponent {
}
