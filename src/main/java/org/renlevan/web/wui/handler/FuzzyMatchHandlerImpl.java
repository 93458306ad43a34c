/*
 * Builds the view object for the closest fuzzy match of a source in a locale. It fetches the match
 * and decodes the MessageFormat text of the match's source and translation in place. It reloads
 * and decodes the requested source too, then marks the differences between it and the matched
 * source as HTML. That HTML is paired with the match percentage and the translation.
 */
package org.renlevan.web.wui.handler;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.dto.FuzzyMatchDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.SourceWrapper;
import org.renlevan.core.service.MessageFormatCoding;
import org.renlevan.core.service.api.FuzzyMatchService;
import org.renlevan.core.service.api.SourceService;
import org.renlevan.web.wui.viewobjects.FuzzyMatchDiff;
import org.springframework.stereotype.Component;

@Component
public class FuzzyMatchHandlerImpl
    implements FuzzyMatchHandler
{

  @Inject
  private FuzzyMatchService fuzzyMatchService;

  @Inject
  private SourceService sourceService;

  @Inject
  private TextMarkerHtml textMarkerHtml;

  @Inject
  private MessageFormatCoding messageFormatCoding;

  @Override
  public FuzzyMatchDiff getFuzzyMatchDiff(Integer sourceId, Locale locale)
  {
    FuzzyMatchDTO fuzzyMatchDTO = fuzzyMatchService.getFuzzyMatch(sourceId, locale);
    // With no match it returns null at once, so no decoding or diffing runs.
    if (fuzzyMatchDTO == null) {
      return null;
    }

    // Must run before createFuzzyMatchDiff, which reads the texts this step overwrites on the DTO.
    decodeMessageFormat(fuzzyMatchDTO);
    return createFuzzyMatchDiff(sourceId, fuzzyMatchDTO);
  }

  private void decodeMessageFormat(FuzzyMatchDTO fuzzyMatchDTO)
  {
    String sourceText = messageFormatCoding.decodeFromMessageFormat(fuzzyMatchDTO.getSourceDTO().getText());
    fuzzyMatchDTO.getSourceDTO().setText(sourceText);
    String translationText = messageFormatCoding.decodeFromMessageFormat(fuzzyMatchDTO.getTranslationDTO().getText());
    fuzzyMatchDTO.getTranslationDTO().setText(translationText);
  }

  private FuzzyMatchDiff createFuzzyMatchDiff(Integer sourceId, FuzzyMatchDTO fuzzyMatchDTO)
  {
    int percentage = fuzzyMatchDTO.getPercentage();
    String sourceDiffHtml = getSourcesDiffHtml(sourceId, fuzzyMatchDTO.getSourceDTO());
    String translation = fuzzyMatchDTO.getTranslationDTO().getText();
    SourceWrapper sourceWrapper = new SourceWrapper();

    // The translation goes in twice: as plain text and in the form SourceWrapper wraps.
    return new FuzzyMatchDiff(percentage, sourceDiffHtml, translation, sourceWrapper.wrapped(translation));
  }

  private String getSourcesDiffHtml(Integer sourceId, SourceDTO sourceDTO)
  {
    // Sources in the DB are already in MessageFormat. The original needs to be decoded.
    SourceDTO origSourceDTO = sourceService.getSource(sourceId);
    String sourceText = messageFormatCoding.decodeFromMessageFormat(origSourceDTO.getText());
    origSourceDTO.setText(sourceText);
    // Both texts are decoded by now, so the diff compares like with like; the requested source is
    // the first argument, the match the second.
    return textMarkerHtml.markDiffs(origSourceDTO.getText(), sourceDTO.getText());
  }
}
