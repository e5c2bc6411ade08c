// Stand-in for the owner type a creation-state holder is made for (unidentified library); the recovered code only takes it as a parameter.
package unnamed;

public interface CreationOwner {
}
