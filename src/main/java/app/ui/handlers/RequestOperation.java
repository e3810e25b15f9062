package app.ui.handlers;

// A request to the server whose response ResultConsumer receives.
public interface RequestOperation {
}
