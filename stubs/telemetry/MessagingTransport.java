// Stand-in for Firebase Messaging's telemetry TransportFactory type (renamed internal name kept); none is set.
package telemetry;

public interface MessagingTransport {
}
