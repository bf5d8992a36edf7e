// Stand-in for Identity's IdentitySwapCallback: only what this mod calls.
package draylar.identity.api.event;

public interface IdentitySwapCallback {
}
