package listener;

/**
 * The FileView of the New chooser: existing plays are shown as plays and not entered, so no play
 * is made inside another.
 */
public class TheaterCreateFileView extends TheaterFileView {
}
