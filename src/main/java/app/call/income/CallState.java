/*
 * Six call phases: idle, ended, ringing, connected, dialing and missed. Each subclass holds no
 * data and offers a shared instance, so callers can tell states apart by type; the public
 * constructors still allow further objects, so reference checks only hold when everyone uses
 * instance.
 */
package app.call.income;

public abstract class CallState {
  public CallState() {
  }

  public static final class IdleState extends CallState {
    public static final IdleState instance = new IdleState();
    public IdleState() {
    }
  }

  public static final class EndedState extends CallState {
    public static final EndedState instance = new EndedState();
    public EndedState() {
    }
  }

  public static final class RingingState extends CallState {
    public static final RingingState instance = new RingingState();
    public RingingState() {
    }
  }

  public static final class ConnectedState extends CallState {
    public static final ConnectedState instance = new ConnectedState();
    public ConnectedState() {
    }
  }

  public static final class DialingState extends CallState {
    public static final DialingState instance = new DialingState();
    public DialingState() {
    }
  }

  public static final class MissedState extends CallState {
    public static final MissedState instance = new MissedState();
    public MissedState() {
    }
  }

}
