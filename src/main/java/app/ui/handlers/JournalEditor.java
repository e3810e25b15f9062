package app.ui.handlers;

// The journal entry dialog that the event save tasks write for: they read its context and the id of the edited event.
public class JournalEditor {
    public final EventEntryDialog host;
    // the same dialog, under the name InsulinSaveTask reads
    public final EventEntryDialog owner;

    public JournalEditor(EventEntryDialog host) {
        this.host = host;
        this.owner = host;
    }
}
