/*
 * Converts a buffered download or cache stream into a typed result.
 */
package ru.rambler.common.ad;

import java.io.BufferedInputStream;
import java.io.IOException;

public interface StreamParser<Result> {

	Result parse(BufferedInputStream inputStream) throws IOException;

}
