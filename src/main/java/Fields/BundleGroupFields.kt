/*
 * A plain holder with no behaviour; both strings start empty.
 */
package Fields

/** State of a bundled-fields group: its id and its filled values as request text. */
class BundleGroupFields(val bundleFieldId: String) {
    var apiCallData: String = ""
    var fieldDataForAPICall: String = ""
}
