package theater;

/**
 * A component that does not act by itself.
 */
public class Prop extends Component {
}
