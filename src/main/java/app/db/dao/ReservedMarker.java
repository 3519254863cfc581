package app.db.dao;

/**
 * It declares no members, so implementing it adds no methods.
 */
public interface ReservedMarker {

}
