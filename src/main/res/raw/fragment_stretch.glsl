precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
    vec2 c = vTextureCoord - 0.5;
    gl_FragColor = texture2D(sTexture, 0.5 + c * vec2(0.9, 1.0));
}
