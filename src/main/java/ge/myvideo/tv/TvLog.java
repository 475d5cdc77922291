/*
 * Parse object subclass stored under the Parse class name TvLog.
 */
package ge.myvideo.tv;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("TvLog")
public class TvLog extends ParseObject {

}
