// Stand-in for the part of Play services' Api.Client the recovered code calls: the least Play services version it needs.
package unnamed;

public interface ApiClientBase {
    int getRequiredVersion();
}
