/*
 * Renders a clinic case XML fragment into a string by applying the stylesheet stored as the raw
 * resource render. The fragment is wrapped in a case root so it forms one document, then
 * transformed into an in-memory buffer. Configuration or transformation errors are printed and an
 * empty string is returned.
 */
package fr.dorradex.ecni.beadoctor.client.android.helper;

import android.content.Context;

import fr.dorradex.ecni.beadoctor.client.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XMLTransformer{

    /**
     * A new factory and compiled stylesheet are created on every call.
     */
    public static String TransformXml(Context context, String InputXml){
        TransformerFactory factory = TransformerFactory.newInstance();

        InputStream            inputXslStream      = context.getResources().openRawResource(R.raw.render);
        StreamSource xslt         = new StreamSource(inputXslStream);
        String Result = "";
        // Wrapping gives the fragment a single root: for example "<q/><q/>" becomes
        // "<case><q/><q/></case>"; the input must still be well-formed element content.
        StringReader TEXT = new StringReader("<?xml version=\"1.0\" encoding=\"UTF-8\"?><case>"+InputXml+"</case>");
        try {
            Transformer transformer = factory.newTransformer(xslt);

            StreamSource xml = new StreamSource(TEXT);
            StringWriter output_buffer = new StringWriter();
            StreamResult result = new StreamResult(output_buffer);
            transformer.transform(xml, result);

            Result = output_buffer.toString();

        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        } finally {
            // The stylesheet stream is closed whether the transformation succeeded or failed.
            try {
                inputXslStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Result;
    }
}
